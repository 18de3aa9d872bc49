/*
 * Collects a search keyword and returns it to the activity that started this screen. Pressing the
 * keyboard's search action sends the trimmed text back as a successful result and closes the
 * screen. Cancel closes without setting a result, and the clear icon empties the field.
 */
package com.torrovan.anydoor.b.frame.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.b.frame.common.activity.BaseActivity;

/**
 * 用户管理搜索页面
 */
public class UserManagementSearchActivity extends BaseActivity {
	private EditText edittext;
	/**
	 * Request code the caller uses when starting this screen and matches in its onActivityResult.
	 */
	public static final int REQUEST_SEARCH_TEXT = 101;
	/**
	 * Intent extra key under which the trimmed search text is returned.
	 */
	public static final String SEARCH_TEXT = "SEARCH_TEXT";

	@Override
	protected int onContentView() {
		return R.layout.activity_user_management_search;
	}

	@Override
	protected void initView() {
		((Button) findViewById(R.id.cancel_bt)).setOnClickListener(this);
		((ImageView) findViewById(R.id.clear_iv)).setOnClickListener(this);

		edittext = (EditText) findViewById(R.id.edittext);
		edittext.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the search action is handled; returning false lets the system handle any
				// other editor action.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Intent intent = new Intent();
					intent.putExtra(SEARCH_TEXT, edittext.getText().toString().trim());
					setResult(RESULT_OK, intent);
					finish();
					return true;
				}
				return false;
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_bt) {
			// Closes without calling setResult, so the caller receives a cancelled result and
			// keeps its current keyword.
			finish();
		} else if (id == R.id.clear_iv) {
			edittext.setText("");
		}
	}

}
