// Stand-in for the afinal library (not served by any registry): the callback of a FinalHttp
// request. FinalHttp calls each method on the main thread; the defaults do nothing.
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onStart() {
    }

    /** count is the body's length (-1 if unknown), current the bytes read so far. */
    public void onLoading(long count, long current) {
    }

    /** t is the response body, decoded with the client's charset. */
    public void onSuccess(T t) {
    }

    /** errorNo is the HTTP status, or 0 when no response came; strMsg the reason. */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
