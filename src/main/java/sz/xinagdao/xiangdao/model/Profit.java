/*
 * Carries profit summary figures: current, today and total profit as strings, and today and total
 * order and user counts as ints. All are read-only, with the payload in a json field of the same
 * class.
 */
package sz.xinagdao.xiangdao.model;

public class Profit extends BaseModel {

    private String currentProfit;
    private String todayProfit;
    private String totalProfit;
    private int todayOrder;
    private int totalOrder;
    private int todayUser;
    private int totalUser;
    public Profit json;

    public String getCurrentProfit() {
        return currentProfit;
    }

    public String getTodayProfit() {
        return todayProfit;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public int getTodayOrder() {
        return todayOrder;
    }

    public int getTotalOrder() {
        return totalOrder;
    }

    public int getTodayUser() {
        return todayUser;
    }

    public int getTotalUser() {
        return totalUser;
    }
}
