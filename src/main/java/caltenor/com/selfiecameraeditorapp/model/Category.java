/*
 * Holds one sticker category: its display name, its icon resource id and the int ids of its
 * stickers.
 */
package caltenor.com.selfiecameraeditorapp.model;

public class Category {
    public String catName;
    public int catRes;
    public int[] items;

    public Category(String catName, int catRes, int[] items) {
        this.catName = catName;
        this.catRes = catRes;
        this.items = items;
    }
}
