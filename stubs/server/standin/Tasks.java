// Stand-in server endpoints for bounty tasks: post, browse, view, answer, accept, private talk, task messages, applicants (jobs 5.1-5.8).
package standin;

class Tasks {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
