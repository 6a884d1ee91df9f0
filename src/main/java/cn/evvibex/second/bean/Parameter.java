package cn.evvibex.second.bean;

/**
 * The "parameter" object of Order/pay_order and Cart/submit_vip_order (Gson): aaa is the signed
 * Alipay order string handed to PayAli.payDirect.
 */
public class Parameter {

    private String aaa;

    public String getAaa() {
        return aaa;
    }
}
