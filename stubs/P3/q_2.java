// Stand-in for Play Billing's QueryPurchasesParams builder (shrunk as P3.q): n is the product type
// ("inapp" or "subs"), d() is build().
package P3;

public final class q_2 {
    public String n;

    public q_2 d() {
        return this;
    }
}
