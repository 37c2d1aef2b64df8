// Stand-in for the terminal SDK's order item, as the customer screen shows it. Prices in centavos.
package co.poynt.api.model;

import java.util.List;

public class OrderItem {

    private String productId;
    private String name;
    private Float quantity;
    private Long unitPrice;
    private List<Discount> discounts;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Float getQuantity() {
        return quantity;
    }

    public void setQuantity(Float quantity) {
        this.quantity = quantity;
    }

    public Long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(Long unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setDiscounts(List<Discount> discounts) {
        this.discounts = discounts;
    }

    /** The sum of the item's discounts, or null when it has no discount list. */
    public Long getDiscount() {
        if (discounts == null) {
            return null;
        }
        long sum = 0;
        for (Discount discount : discounts) {
            sum += discount.getAmount();
        }
        return sum;
    }
}
