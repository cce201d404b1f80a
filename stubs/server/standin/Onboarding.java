// Stand-in server endpoints for account onboarding: third-party login, profile, tags, recommended users, phone, certification, worth test (jobs 1.2-1.10).
package standin;

class Onboarding {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
