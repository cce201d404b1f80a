// Stand-in server endpoints for profiles and social graph: profiles, album, follow, fans, my tab, edit profile, level, addresses, ranking (jobs 0.6, 7.1-7.14).
package standin;

class Profiles {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
