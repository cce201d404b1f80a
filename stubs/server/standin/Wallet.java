// Stand-in server endpoints for wallet, orders, payments and rewards (jobs 9.1-9.16).
package standin;

class Wallet {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
