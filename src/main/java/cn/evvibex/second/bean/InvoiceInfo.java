/*
 * Two-string holder for an invoice type and content. One screen serializes it to JSON and another
 * parses it back, so the field names are the keys both sides depend on, and renaming one breaks
 * the round trip.
 */
package cn.evvibex.second.bean;

/**
 * The invoice choice InvoiceInfoActivity returns to OrderGenratorActivity as Gson JSON.
 */
public class InvoiceInfo {

    private String invoiceType;
    private String invoiceContent;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(String invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
}
