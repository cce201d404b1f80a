// Stand-in server endpoints for circles: home, feed, join, leave, create, my circles, introduction, edit, invite, owner tools (jobs 6.1-6.13).
package standin;

class Circles {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
