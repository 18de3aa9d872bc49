package net.meltefen.http;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
	
	public static RequestQueue queue;
	
	public static void init(Context context){
		// The application context keeps the queue from holding on to an Activity. A later init
		// replaces the queue.
		queue = Volley.newRequestQueue(context.getApplicationContext());
	}
	static RequestQueue getQueue(Context context){
	    if(queue==null)
		    init(context);

        return queue;
	}

}
