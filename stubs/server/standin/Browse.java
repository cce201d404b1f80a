// Stand-in server endpoints for browsing: discover home, feed lists, search, designs, star list, topics, skill feeds, web pages (jobs 2.1-2.11).
package standin;

class Browse {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
