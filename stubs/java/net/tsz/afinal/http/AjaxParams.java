// Stand-in for the afinal library (not served by any registry): request parameters for
// FinalHttp. Text parameters are sent URL-encoded; a file parameter makes the POST multipart.
package net.tsz.afinal.http;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

    /** Read by FinalHttp to build the request body. */
    public final Map<String, String> texts = new LinkedHashMap<String, String>();
    public final Map<String, File> files = new LinkedHashMap<String, File>();

    public AjaxParams() {
    }

    public AjaxParams(Map<String, String> source) {
        texts.putAll(source);
    }

    public void put(String key, String value) {
        texts.put(key, value);
    }

    /** The file must be readable now, or the put fails. */
    public void put(String key, File file) throws FileNotFoundException {
        if (!file.isFile() || !file.canRead()) {
            throw new FileNotFoundException(file.getPath());
        }
        files.put(key, file);
    }
}
