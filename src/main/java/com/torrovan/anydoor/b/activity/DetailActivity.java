/*
 * Hosts a single fragment chosen by a Demo constant. start and startWithBundle record the
 * constant's name and an isBundle flag, and createFragment reads them back to ask the Demo for its
 * fragment, with either the passed Bundle or the plain string extra.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torrovan.anydoor.app.util.Demo;

import net.meltefen.base.AppActivity;

public class DetailActivity extends AppActivity {

    public static void start(Context context, Demo demo, String noBundleExtra) {
        Intent intent = new Intent(context, DetailActivity.class);
        // A null extra is skipped, so createFragment then reads null for it.
        if (noBundleExtra != null) {
            intent.putExtra("", noBundleExtra);
        }
        intent.putExtra("demo_name", demo.name());
        intent.putExtra("isBundle", false);
        context.startActivity(intent);
    }

    public static void startWithBundle(Context context, Demo demo, Bundle bundleExtra) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("bundle", bundleExtra);
        intent.putExtra("demo_name", demo.name());
        intent.putExtra("isBundle", true);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment() {
        boolean isBundle = getIntent().getBooleanExtra("isBundle", false);
        // valueOf throws if the stored name is missing or matches no Demo constant, so this
        // activity must be opened through start or startWithBundle.
        Demo demo = Demo.valueOf(getIntent().getStringExtra("demo_name"));
        return isBundle ?
                demo.getFragment(getIntent().getBundleExtra("bundle")) : demo.getFragment(getIntent().getStringExtra(""));
    }

    @Override
    protected void parseIntent(Intent intent) {
        super.parseIntent(intent);
    }
}
