/*
 * Response handler that parses the body text into the given Response type and routes it to the
 * onSuccess or onError hook for subclasses. After that it shows any server message as a toast and
 * saves a returned token, so the next CommonParams sends it. A parse error, or an exception thrown
 * by a hook, ends in a failure toast.
 */
package com.bravedor.reader.api;

import android.content.Context;

import com.bravedor.reader.response.base.Message;
import com.bravedor.reader.response.base.Response;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.ChapterFileHelper;
import com.bravedor.reader.util.Logger;
import com.bravedor.reader.util.Navigator;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class JsonHandler<JSON_TYPE extends Response<?>> extends TextHttpResponseHandler {

    private Context context;
    private Class<JSON_TYPE> responseClass;

    public JsonHandler(Context context, Class<JSON_TYPE> responseClass) {
        this.context = context;
        this.responseClass = responseClass;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        Logger.debug(content);
        try {
            JSON_TYPE response = ChapterFileHelper.fromJson(content, responseClass);
            // onParsed runs before the result check and also receives a null response; a null
            // response skips everything below.
            onParsed(statusCode, headers, content, response);
            if (response != null) {
                if (response.getResult()) {
                    onSuccess(response);
                } else {
                    onError(response);
                }
                // The message is shown after onSuccess or onError, whichever one ran.
                if (response.getMessage() != null) {
                    showMessage(response.getMessage());
                }
                // Later requests send the refreshed value, because CommonParams reads the token
                // from settings each time one is constructed.
                if (response.Token != null) {
                    CommonParams.setToken(response.Token);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Without a context no toast is shown, and any failure while showing it is ignored.
            if(context!=null){
                try {
                    AppUtils.showToast(context, "解析失败");
                } catch (Exception e1) {
                }
            }
        }
    }

    public void onParsed(int statusCode, Header[] headers, String content, JSON_TYPE response) {
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable e) {
        Logger.error(content);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable error) {
        super.onFailure(statusCode, headers, bytes, error);
        onFailureBytes(statusCode, headers, bytes, error);
    }

    public void showMessage(Message msg) {
        // Codes 0 and 1008 are never shown; any other message is toasted, whether the result
        // succeeded or not.
        if (msg.Code != 1008 && msg.Code != 0) {
            AppUtils.showToast(context, msg.Content);
        }
    }

    public void onSuccess(JSON_TYPE response) {

    }

    /**
     * A subclass that overrides this without calling super loses the re-login redirect.
     */
    public void onError(JSON_TYPE response) {
        Message msg = response.getMessage();
        if (msg != null) {
            // codes 2000-2999 mean the user has to log in again
            if (2000 <= msg.Code && msg.Code <= 2999) {
                Navigator.openLogin(context);
            }
        }
    }

    public void onFailureBytes(int statusCode, Header[] headers, byte[] bytes, Throwable error) {

    }

    public void onFinish() {

    }
}
