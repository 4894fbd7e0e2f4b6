package caltenor.com.selfiecameraeditorapp.utility;

/**
 * Hands a result back to the caller once a step (a pick, an animation) is complete.
 */
public interface ICallBack {
    void onComplete(Object object);
}
