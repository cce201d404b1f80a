// Stand-in server endpoints for feed detail and interactions: detail, comments, tips, shares, tippers, evaluations, moderation, designs (jobs 3.1-3.16).
package standin;

class Detail {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
