/*
 * Maps one cart entry to the ShopCart table through xUtils column annotations and works out the
 * entry's total price from its stored unit price and count. Every other member is a plain getter
 * or setter over an annotated field.
 */
package cn.evvibex.second.db;

import java.text.DecimalFormat;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "ShopCart")
public class ShopCart
{
    /**
     * Parses appPrice as a float and multiplies it by count, so appPrice must be numeric text and
     * count must be non-null. Example: appPrice "12.5" and count 3 give 37.5, formatted as
     * "37.50".
     */
    public String getTotalMoney()
    {
        float fprice = Float.valueOf(appPrice);
        float ftotal = fprice * count;
        DecimalFormat df = new DecimalFormat("####.00");//格式化小数
        String total = df.format(ftotal);//返回的是String类型
        return total;
    }

    /**
     * Primary key; isId marks this column as the table id for xUtils.
     */
    @Column(name = "id", isId = true)
    private int id;

    public boolean isbUse()
    {
        return bUse;
    }

    public void setbUse(boolean bUse)
    {
        this.bUse = bUse;
    }

    @Column(name = "bUse")
    private boolean bUse;

    public String getItemName()
    {
        return itemName;
    }

    public void setItemName(String itemName)
    {
        this.itemName = itemName;
    }

    @Column(name = "itemName")
    private String itemName;

    /**
     * The unit price is kept as text, and getTotalMoney converts it again on each call.
     */
    @Column(name = "appPrice")
    private String appPrice;

    public String getAppPrice()
    {
        return appPrice;
    }

    public void setAppPrice(String appPrice)
    {
        this.appPrice = appPrice;
    }

    public String getSpecs()
    {
        return specs;
    }

    public void setSpecs(String specs)
    {
        this.specs = specs;
    }

    public Integer getCount()
    {
        return count;
    }

    public void setCount(Integer count)
    {
        this.count = count;
    }

    @Column(name = "specs")
    private String specs;

    @Column(name = "count")
    private Integer count;

    public String getMachineId()
    {
        return machineId;
    }

    public void setMachineId(String machineId)
    {
        this.machineId = machineId;
    }

    @Column(name = "machineId")
    private String machineId;


    public String getItemId()
    {
        return itemId;
    }

    public void setItemId(String itemId)
    {
        this.itemId = itemId;
    }

    @Column(name = "itemId")
    private String itemId;
}
