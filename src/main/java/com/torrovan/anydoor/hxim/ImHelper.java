/*
 * Sets up the IM SDK once with auto-login, then connects three SDK callbacks to app behavior:
 * profile lookups go to a ContactInfoLoader, some disconnect codes become broadcasts to
 * ImReceiver, and incoming messages may raise a system notice. init must run before either private
 * helper, because both use the Application and loader it stores. The notice path reads its
 * switches from ImManager's settings each time a message arrives. ImManager must therefore be
 * initialized first, or getSettings returns null.
 */
package com.torrovan.anydoor.hxim;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.torrovan.anydoor.b.receiver.ImReceiver;
import com.torrovan.anydoor.hxim.cache.ContactInfoLoader;
import com.torrovan.anydoor.hxim.cache.ImManager;
import com.torrovan.anydoor.hxim.cache.ImPreferences;
import com.torrovan.anydoor.hxim.ui.ChatActivity;

import java.util.List;

/**
 * 环信 IM 初始化 (main process only): SDK options, user profiles from ContactInfoLoader, the connection listener whose
 * forced logouts ImReceiver turns into DialogActivity, and notices of new chat messages while no chat screen is open.
 */
public class ImHelper {
    private static ImHelper instance;
    private Application context;
    private ContactInfoLoader contactLoader;

    /**
     * Lazily creates the single shared helper. It is synchronized so that two threads calling at
     * once still get the same instance.
     */
    public synchronized static ImHelper getInstance() {
        if (instance == null) {
            instance = new ImHelper();
        }
        return instance;
    }

    /**
     * Keeps the Application for later broadcasts and notices. It also builds the one
     * ContactInfoLoader that both the profile provider and the notice text use.
     */
    public void init(Application application) {
        context = application;
        EMOptions options = new EMOptions();
        options.setAutoLogin(true);
        EaseUI.getInstance().init(application, options);
        contactLoader = new ContactInfoLoader(application);
        // EaseUI resolves names and avatars through this lookup, so rows such as CustomChatRow
        // show the names the loader returns.
        EaseUI.getInstance().setUserProfileProvider(username -> contactLoader.getUser(username));

        EMClient.getInstance().addConnectionListener(new EMConnectionListener() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected(int error) {
                // Only these three codes are acted on; any other disconnect code is ignored here.
                if (error == EMError.USER_LOGIN_ANOTHER_DEVICE) {
                    onUserException("com.torrovan.anydoor.b.broadcast.conflict");
                } else if (error == EMError.USER_REMOVED) {
                    onUserException("com.torrovan.anydoor.b.broadcast.account_removed");
                } else if (error == EMError.USER_FORBIDDEN) {
                    onUserException("com.torrovan.anydoor.b.broadcast.user_forbidden");
                }
            }
        });
        EMClient.getInstance().chatManager().addMessageListener(new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                // The chat fragment pushes its activity into EaseUI on resume and pops it on
                // pause, so a resumed chat screen makes the foreground check true and holds back
                // every notice.
                for (EMMessage message : messages) {
                    // 直播间消息不通知
                    if (message.getChatType() != EMMessage.ChatType.ChatRoom && !EaseUI.getInstance().hasForegroundActivities()) {
                        notifyMessage(message);
                    }
                }
            }
        });
    }

    /**
     * The action doubles as the boolean extra that DialogActivity reads.
     */
    private void onUserException(String exception) {
        Intent intent = new Intent(exception);
        // setClass makes the broadcast explicit, so it goes only to ImReceiver.
        intent.setClass(context, ImReceiver.class);
        intent.putExtra(exception, true);
        context.sendBroadcast(intent);
    }

    /**
     * One notice, replaced by the next. Without "show detail" it hides sender and text; with the tone setting off it
     * is silent.
     */
    private void notifyMessage(EMMessage message) {
        ImPreferences settings = ImManager.getInstance().getSettings();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean tone = settings.isVibrateAndPlayToneOn();
        // There are two channels because a channel's importance is fixed once it is created. With
        // tone on, the notice uses "im" at default importance with all defaults. With tone off, it
        // uses "im_silent" at low importance with lights only. Creating an existing channel again
        // has no effect, so this can run for every message.
        String channel = tone ? "im" : "im_silent";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(channel, tone ? "消息" : "静音消息",
                    tone ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW));
        }
        Intent intent = new Intent(context, ChatActivity.class);
        // The conversation id is the peer for a single chat and the group id for a group. Only
        // group messages also carry chatType 2.
        intent.putExtra("userId", message.conversationId());
        if (message.getChatType() == EMMessage.ChatType.GroupChat) {
            intent.putExtra("chatType", 2);
        }
        // Required because the activity is launched from an application context rather than from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // For example, with detail on and a sender whose display name is X, the text is "X: "
        // followed by the SDK's digest of the message.
        String text = settings.isShowDetail()
                ? contactLoader.getDisplayName(message.getFrom()) + ": " + EaseCommonUtils.getMessageDigest(message, context)
                : "你有一条新消息";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true)
                .setDefaults(tone ? NotificationCompat.DEFAULT_ALL : NotificationCompat.DEFAULT_LIGHTS)
                .setContentIntent(PendingIntent.getActivity(context, 0, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // The same id on every call is what makes each notice replace the previous one.
        manager.notify(341, builder.build());
    }
}
