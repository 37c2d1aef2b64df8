/*
 * Holds one sale item's code, name, quantity, price and discount as nullable boxed values, which
 * SecondScreen.showItem reads to build order items for the customer display. It also hosts the
 * static factory that NativeActivitySubclass uses to get the TLSSocketFactory it installs as the
 * default for HTTPS connections.
 */
package br.com.miralor;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLSocketFactory;

public class Mercadoria {

    private String Codigo;
    private String Nome;
    private Float Quantidade;
    /**
     * Price and discount are in reais; showItem multiplies them by 100 after unboxing, so a null
     * value there throws.
     */
    private Float Preco;
    private Float Desconto;

    /**
     * Builds a new TLSSocketFactory on each call; SSLContext setup errors propagate to the caller.
     */
    public static SSLSocketFactory createSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        return new TLSSocketFactory();
    }

    public String getCodigo() {
        return Codigo;
    }

    public void setCodigo(String codigo) {
        Codigo = codigo;
    }

    public String getNome() {
        return Nome;
    }

    public void setNome(String nome) {
        Nome = nome;
    }

    public Float getQuantidade() {
        return Quantidade;
    }

    public void setQuantidade(Float quantidade) {
        Quantidade = quantidade;
    }

    public Float getPreco() {
        return Preco;
    }

    public void setPreco(Float preco) {
        Preco = preco;
    }
    public Float getDesconto() {
        return Desconto;
    }

    public void setDesconto(Float desconto) {
        Desconto = desconto;
    }
}
