package app.model;

public class ProductDimensions
{
    int depth = 0;
    String name, label = "", amount = "0", total = "0";
    double depth2 = 0, height = 0, height2 = 0, name2 = 0;

    public double getDepth() {
        return name2;
    }

    public double getHeight() {
        return height2;
    }

    public String getTotal() {
        return total;
    }

    public String getName()
    {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public void setDepth(double depth) {
        this.name2 = depth;
    }

    public void setHeight(double height) {
        this.height2 = height;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(double width) {
        this.height = width;
    }

    public void setWeight(double weight) {
        this.depth2 = weight;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

}
