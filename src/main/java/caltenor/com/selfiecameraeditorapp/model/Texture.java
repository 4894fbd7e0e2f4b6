/*
 * Holds two public int values, pre and res, as given to the constructor.
 */
package caltenor.com.selfiecameraeditorapp.model;

public class Texture {
    public int pre, res;

    public Texture(int pre, int res) {
        this.pre = pre;
        this.res = res;
    }
}
