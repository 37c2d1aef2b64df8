// Stand-in for the terminal SDK's discount: an amount in centavos, negative for money off.
package co.poynt.api.model;

public class Discount {

    private Long amount;
    private String id;
    private String customName;

    public Long getAmount() {
        return amount;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }
}
