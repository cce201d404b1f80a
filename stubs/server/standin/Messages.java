// Stand-in server endpoints for messages: tip, comment, @ and order message lists and the service accounts' chat messages (jobs 0.9, 8.1-8.10).
package standin;

class Messages {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
