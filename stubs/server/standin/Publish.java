// Stand-in server endpoints for publishing: posts, sale skills, designs, product publishing, red-packet ads, uploads (jobs 0.7, 4.1-4.9).
package standin;

class Publish {
    static void register(final Server s) {
        final Store st = s.store;
    }
}
