package caltenor.com.selfiecameraeditorapp.utility;

/**
 * Reports a tap and a long press on a list item, with the item's tag.
 */
public interface ICallBackClick {
    void onClick(Object object);

    void onLongClick(Object object);
}
