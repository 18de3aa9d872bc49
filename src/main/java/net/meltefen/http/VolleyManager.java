package net.meltefen.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

public class VolleyManager {
	
	public static RequestQueue queue;
	
	public static void init(Context context){
		// The application context keeps the queue from holding on to an Activity. A later init
		// replaces the queue. Built from HurlStack directly: Volley.newRequestQueue also names the
		// Apache HTTP client, which the JVM host (Robolectric) doesn't have.
		queue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
				new BasicNetwork(new HurlStack()));
		queue.start();
	}
	static RequestQueue getQueue(Context context){
	    if(queue==null)
		    init(context);

        return queue;
	}

}
