/*
 * Shows one record's sign-in log on a month calendar, fetching a month's entries from the server
 * and passing them to CustomCalendar as SignRecord lists. onCreate binds the calendar, builds
 * today's date text, loads the current month and registers the calendar listeners. Moving to the
 * previous or next month reloads one second later, using the calendar's static currentDate.
 * Tapping a day copies that day's start and end times into startTimeText and endTimeText, which
 * onTimeSelected also writes. Once navigation sets currentMonth, it overrides loadSignLog's month
 * argument in both the request and the calendar update.
 */
package com.torrovan.anydoor.b.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torrovan.anydoor.app.R;
import com.torrovan.anydoor.app.base.MyApplication;
import com.torrovan.anydoor.b.bean.SignBean;
import com.torrovan.anydoor.app.util.TimePickerHelper;
import com.torrovan.anydoor.b.widget.CustomCalendar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import net.meltefen.base.BaseActivity;
import net.meltefen.http.ObjectCallback;
import net.meltefen.mvp.presenter.BasePresenter2;
import net.meltefen.tips.ToastUtil;
import net.meltefen.util.DateUtil;

public class SignInListActivity extends BaseActivity implements TimePickerHelper.TimeCallback {
	//用于计算当前日期
	private static String year;
	/**
	 * These static fields are filled by initDate and shared by every instance of the activity.
	 */
	private static String month;
	private static String day;
	private static String weekday;
	String startTimeText = "";
	String endTimeText = "";
	String currentMonth = "";
	/**
	 * Replaced by each successful load and read by onDayClick; it stays null until the first
	 * response, which the day-click loop checks for.
	 */
	public List<SignBean> signList;
	SimpleDateFormat monthFormat;
	Date today;
	@BindView(R.id.cal)
	CustomCalendar cal;
	private long startTime = 0;
	private long endTime = 0;
	String dateTitle = "";
	String selectedDay = "";
	private String recordId;
	int dayIndex = 0;

	/**
	 * Holds the per-day entry passed to CustomCalendar.setSignRecords, built by copying the date,
	 * start and end of each SignBean entry.
	 */
	public class SignRecord {
		public String date;
		public String start;
		public String end;

		public SignRecord(String date, String start, String end) {
			this.date = date;
			this.end = end;
			this.start = start;
		}
	}

	public static void start(Context context, String id) {
		Intent starter = new Intent(context, SignInListActivity.class);
		starter.putExtra("id", id);
		context.startActivity(starter);
	}

	@Override
	protected void parseIntent(Intent intent) {
		recordId = intent.getStringExtra("id");
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_signinlist;
	}

	@Override
	protected int getContainerId() {
		return R.id.tixian_list;
	}

	@Override
	protected void initViews() {
		titleBar.setTitle("考勤记录");
	}

	@Override
	protected BasePresenter2 createPresenter(Context context) {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
		// The "yyyy-MM" pattern gives a four-digit year and a two-digit month, the form sent as
		// the month parameter.
		monthFormat = new SimpleDateFormat("yyyy-MM");
		today = new Date(System.currentTimeMillis());
		initDate();
		loadSignLog("" + monthFormat.format(today));

		cal.setOnClickListener(new CustomCalendar.CalendarListener() {
			@Override
			public void onPreviousMonth() {
				// The one-second wait below runs on a worker thread so the UI thread is not
				// blocked before CustomCalendar.currentDate is read.
				cal.changeMonth(-1);
				new Thread() {
					@Override
					public void run() {
						try {
							Thread.sleep(1000);
							// runOnUiThread brings the read of currentDate and the request back to
							// the main thread. If the sleep is interrupted, the catch swallows it
							// and no reload happens.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									currentMonth = monthFormat.format(CustomCalendar.currentDate);
									loadSignLog(currentMonth);
								}
							});
						} catch (Exception e) {
						}
					}
				}.start();
			}

			@Override
			public void onNextMonth() {
				// Same flow as onPreviousMonth, only one month forward.
				cal.changeMonth(+1);
				new Thread() {
					@Override
					public void run() {
						try {
							sleep(1000);
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									currentMonth = monthFormat.format(CustomCalendar.currentDate);
									loadSignLog(currentMonth);
								}
							});
						} catch (Exception e) {
						}
					}
				}.start();
			}

			@Override
			public void onWeekClick(int row, String op) {

			}

			@Override
			public void onDayClick(int column, String op, SignRecord signRecord) {
				selectedDay = op;
				// Each entry is turned into year-month-day, with the day passed through
				// Integer.valueOf to drop leading zeros, so date "05" becomes "5". Year and month
				// are used as stored, so op must use the same form. If several entries match, the
				// last one wins; if none match, the earlier texts are kept.
				for (int i = 0; signList != null && i < signList.size(); i++) {
					String mDay = "" + (Integer.valueOf(signList.get(i).date));
					String day = signList.get(i).year + "-" + signList.get(i).month + "-" + mDay;
					if (selectedDay.equals(day)) {
						// 当前点击的日期
						Log.d("sign_log", "日期" + signList.get(i).start + "----" + signList.get(i).end);
						startTimeText = signList.get(i).start;
						endTimeText = signList.get(i).end;
					}
				}
				dayIndex = 0;
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String now = sdf.format(new Date(System.currentTimeMillis()));
				try {
					sdf.parse(now);
					sdf.parse(selectedDay);
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onTitleClick(String model, Date date) {

			}
		});
	}

	@Override
	public void onTimeSelected(long time, boolean isStart) {
		// isStart chooses which pair is updated: the raw millis go to startTime or endTime, and
		// the "HH:mm" text goes to the matching text field.
		if (isStart) {
			startTime = time;
			startTimeText = DateUtil.formatMillis("HH:mm", time);
		}
		if (!isStart) {
			endTime = time;
			endTimeText = DateUtil.formatMillis("HH:mm", time);
		}
	}

	private void loadSignLog(String month) {
		// Success copies the response list into signList and the calendar. Failure shows the
		// server message and leaves the calendar as it was.
		ObjectCallback<SignBean> callback = new ObjectCallback<SignBean>(SignInListActivity.this) {
			@Override
			public void onSuccess(SignBean data) throws Exception {
				handleSignList(data);
			}

			@Override
			public void errCallBack(int code, String msg) throws Exception {
				ToastUtil.showTip(SignInListActivity.this, msg);
			}

			public void handleSignList(SignBean signBean) throws Exception {
				signList = signBean.list;
				List<SignRecord> signRecordList = new ArrayList<>();
				// Only date, start and end are copied; onDayClick reads year and month from
				// signList directly.
				for (int i = 0; i < signList.size(); i++) {
					signRecordList.add(new SignRecord(signList.get(i).date, signList.get(i).start, signList.get(i).end));
				}
				// Uses the same month choice as the request below, so the calendar is labelled
				// with the month that was asked for.
				if (currentMonth.isEmpty()) {
					cal.setSignRecords(month, signRecordList);
				} else {
					cal.setSignRecords(currentMonth, signRecordList);
				}
			}
		};
		HashMap<String, String> params = new HashMap<>();
		params.put("ak", MyApplication.getInstance().getUserKey());
		params.put("id", recordId);
		Log.d("sign_log", "接收消息");
		// Until month navigation sets currentMonth, the argument is sent; after that, currentMonth
		// always wins, whatever month is passed in.
		if (currentMonth.isEmpty()) {
			params.put("month", month);
		} else {
			params.put("month", currentMonth);
		}
		callback.excute("https://api.jobs.example/SLogin/signLog", params, this);
	}

	private void initDate() {
		Calendar c = Calendar.getInstance();
		// 设置时区
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		year = String.valueOf(c.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so 1 is added to get the usual month number.
		month = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		weekday = String.valueOf(c.get(Calendar.DAY_OF_WEEK));
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and each is mapped to a Chinese
		// weekday character, so 4 gives 三 and 1 gives 天.
		if ("1".equals(weekday)) {
			weekday = "天";
		} else if ("2".equals(weekday)) {
			weekday = "一";
		} else if ("3".equals(weekday)) {
			weekday = "二";
		} else if ("4".equals(weekday)) {
			weekday = "三";
		} else if ("5".equals(weekday)) {
			weekday = "四";
		} else if ("6".equals(weekday)) {
			weekday = "五";
		} else if ("7".equals(weekday)) {
			weekday = "六";
		}
		dateTitle = year + "年" + month + "月" + day + "日" + "   " + "星期" + weekday;
	}
}
