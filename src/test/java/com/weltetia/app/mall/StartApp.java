package com.weltetia.app.mall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import com.weltetia.app.mall.font.FontDownloadService;
import stubserver.MallServer;

/**
 * The start command: boots the app from its manifest under Robolectric, launches an activity and prints
 * what the screen shows (the view tree with its texts), then follows the clicks it is given. The stand-in
 * server of stubs/ starts first, on 127.0.0.1, and the app's host setting points at it.
 *
 * <pre>
 *   mvn -q test -Dtest=StartApp                                    the launcher
 *   mvn -q test -Dtest=StartApp -Dstart.activity=.more.AboutActivity -Dstart.extras=key=value;other=1
 *   mvn -q test -Dtest=StartApp -Dstart.uri=scheme://host/path      a deep link
 *   mvn -q test -Dtest=StartApp -Dstart.click=id:tab_home,text:OK   clicks, each followed by the next screen
 *   mvn -q test -Dtest=StartApp -Dstart.click=id:search_text=phone  types into a field (no click)
 *   mvn -q test -Dtest=StartApp -Dstart.click=id:selectImgBt#2      the second view with that id
 *   mvn -q test -Dtest=StartApp -Dstart.permissions=deny            the user has not granted the app's permissions
 *   mvn -q test -Dtest=StartApp -Dstart.qualifiers=h2000dp          a taller screen (any resource qualifiers)
 *   mvn -q test -Dtest=StartApp -Dstart.click=text:OK,wait:3000     the user waits 3 seconds after a click
 *   mvn -q test -Dtest=StartApp -Dstart.click=drag:whole_tree_layout*5  five strokes across that view
 *   mvn -q test -Dtest=StartApp -Dstart.click=start:.jplug.center.PlugsCenterActivity   that screen over the main frame
 * </pre>
 * By default the permissions that the manifest asks for are granted, as on a phone where the user accepted
 * them; a dialog that a screen shows is printed after the screen, and clicks look in it first; the toasts shown
 * since the screen before are printed after it too.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * As a phone does, the storage reports free space and a bound service runs: the font page's
     * download service (Robolectric creates no service for bindService itself).
     */
    static void bindRealServices() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        Intent font = new Intent(RuntimeEnvironment.getApplication(), FontDownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(font,
                font.getComponent(), Robolectric.buildService(FontDownloadService.class, font).create().get().onBind(font));
    }

    @Test
    public void start() {
        SHOWN.clear();
        STARTED.clear();
        toastsPrinted = 0;
        // frames run as the app's time passes (idle), so a screen with an endless animation settles too
        ShadowChoreographer.setPaused(true);
        MallServer.start();
        String qualifiers = System.getProperty("start.qualifiers", "");
        if (!qualifiers.isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + qualifiers);
        }
        if (!"deny".equals(System.getProperty("start.permissions"))) {
            grantRequestedPermissions();
        }
        bindRealServices();
        Intent intent = firstIntent();
        Activity activity = launch(intent);
        String clicks = System.getProperty("start.click", "");
        for (String click : clicks.isEmpty() ? new String[0] : clicks.split(",")) {
            int eq = click.startsWith("id:") ? click.indexOf('=') : -1;
            String what = (eq > 0 ? click.substring(0, eq) : click).trim();
            if (what.startsWith("start:")) {
                // The screen that the app opens over the ones shown (one that needs the main frame below it).
                activity = launch(named(what.substring(6)));
                continue;
            }
            if (what.startsWith("drag:")) {
                // Strokes across the view, left to right through its middle (a game's cuts), "*N" N times.
                int times = what.indexOf('*');
                View view = find(activity.getWindow().getDecorView(), "id:" + what.substring(5, times > 0 ? times : what.length()));
                if (view == null) {
                    System.out.println("== no view for " + click);
                    return;
                }
                System.out.println("== " + what);
                int[] at = new int[2];
                view.getLocationInWindow(at);
                float y = at[1] + view.getHeight() / 2f;
                for (int i = times > 0 ? Integer.parseInt(what.substring(times + 1)) : 1; i > 0; i--) {
                    touch(activity, MotionEvent.ACTION_DOWN, at[0] + 1, y);
                    touch(activity, MotionEvent.ACTION_MOVE, at[0] + 1, y);
                    touch(activity, MotionEvent.ACTION_MOVE, at[0] + view.getWidth() - 1, y);
                    touch(activity, MotionEvent.ACTION_UP, at[0] + view.getWidth() - 1, y);
                }
                idle();
                print(activity);
                continue;
            }
            if (what.startsWith("wait:")) {
                // The user waits: the screen's delayed tasks (a refresh some seconds later) run, and so do the
                // threads that count the clock's time (a game's countdown).
                System.out.println("== " + what);
                for (long left = Long.parseLong(what.substring(5)); left > 0; left -= 50) {
                    try {
                        Thread.sleep(Math.min(50, left));
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, left)));
                }
                idle();
                // A screen may open the next one by itself after a delay (voice search opens its list).
                Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (started != null) {
                    activity = launch(started);
                } else if (activity.isFinishing() && SHOWN.size() > 1) {
                    activity = back(activity);
                } else {
                    print(activity);
                }
                continue;
            }
            Dialog dialog = shownDialog();
            View view = dialog != null ? find(dialog.getWindow().getDecorView(), what) : null;
            if (view == null && shownPopup() != null) {
                view = find(shownPopup().getContentView(), what);
            }
            if (view == null) {
                view = find(activity.getWindow().getDecorView(), what);
            }
            if (view == null) {
                System.out.println("== no view for " + click);
                return;
            }
            if (eq > 0 && view instanceof TextView) {
                System.out.println("== type " + click);
                ((TextView) view).setText(click.substring(eq + 1));
                continue;
            }
            System.out.println("== click " + click);
            View row = view;
            while (row.getParent() instanceof View && !(row.getParent() instanceof AdapterView)) {
                row = (View) row.getParent();
            }
            // a check box listens to its checked state, and a click sets it
            boolean listens = view.hasOnClickListeners() || view instanceof android.widget.CompoundButton;
            if (!listens && row.getParent() instanceof AdapterView) {
                // a text inside a list row taps the row
                view = row;
            }
            if (view.getParent() instanceof AdapterView && !view.hasOnClickListeners()) {
                // A list row: the list hands the tap to its item click listener.
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else if (!listens || view instanceof android.widget.AutoCompleteTextView) {
                // A view that listens to touches only (the home search box opens on ACTION_DOWN), or a
                // search field whose own click listener only passes clicks on (the shop's): a tap.
                long now = SystemClock.uptimeMillis();
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
                view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
            } else {
                view.performClick();
            }
            idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                activity = launch(next);
            } else if (activity.isFinishing() && SHOWN.size() > 1) {
                activity = back(activity);
                // The screen below may start the next one with the result (the shop's search opens its list).
                Intent after = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (after != null) {
                    activity = launch(after);
                }
            } else {
                print(activity);
            }
        }
    }

    static void grantRequestedPermissions() {
        try {
            PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                    RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** A drop-down (PopupWindow) that the screen shows: printed after it, and clicks look in it too. */
    static PopupWindow shownPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup : null;
    }

    /** A touch at (x, y) of the window, as the screen hands it to its views. */
    static void touch(Activity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The activity of that name (".name" in the app's package). */
    static Intent named(String name) {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        return new Intent().setComponent(new ComponentName(pkg, name.startsWith(".") ? pkg + name : name));
    }

    static Intent firstIntent() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        String uri = System.getProperty("start.uri", "");
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (!uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            intent.setPackage(pkg);
        } else if (!name.isEmpty()) {
            intent = named(name);
        } else {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        }
        String extras = System.getProperty("start.extras", "");
        for (String pair : extras.isEmpty() ? new String[0] : extras.split(";")) {
            int eq = pair.indexOf('=');
            intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return intent;
    }

    static Activity launch(Intent intent) {
        if (intent.getComponent() == null) {
            List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                throw new IllegalArgumentException("no activity handles " + intent);
            }
            intent.setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("no such activity: " + intent.getComponent().getClassName(), e);
        }
        if (!SHOWN.isEmpty()) {
            SHOWN.peek().pause().stop();
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        SHOWN.push(controller);
        STARTED.push(intent);
        idle();
        Activity activity = controller.get();
        // An activity that only hands over (a splash, a router) finishes and starts the next one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (activity.isFinishing() && next != null) {
            System.out.println("== " + type.getName() + " handed over");
            SHOWN.pop();
            Intent request = STARTED.pop();
            Activity shown = launch(next);
            if (STARTED.peek() == next) {
                // a router forwards the result: it goes to the screen that asked the router for one
                STARTED.pop();
                STARTED.push(request);
            }
            return shown;
        }
        if (next != null) {
            // Started on top of the screen just shown: that one is the screen the user sees now.
            print(activity);
            return launch(next);
        }
        if (activity.isFinishing() && SHOWN.size() > 1) {
            // Done without a screen of its own (a deep link that hands nothing on): the screens below come back.
            Activity below = back(activity);
            while (below.isFinishing() && SHOWN.size() > 1) {
                below = back(below);
            }
            return below;
        }
        print(activity);
        return activity;
    }

    /** How many of the toasts shown so far have been printed. */
    static int toastsPrinted;

    /** The screens started so far, the one shown on top, with the intents that started them. */
    static final Deque<ActivityController<? extends Activity>> SHOWN = new ArrayDeque<>();
    static final Deque<Intent> STARTED = new ArrayDeque<>();

    /** The shown screen finished: the one below it takes its result, if it asked for one, and comes back. */
    static Activity back(Activity finished) {
        SHOWN.pop().pause().stop().destroy();
        Intent request = STARTED.pop();
        Activity below = SHOWN.peek().get();
        System.out.println("== " + finished.getClass().getName() + " finished");
        try {
            shadowOf(below).receiveResult(request, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        } catch (RuntimeException notForResult) {
            // started without startActivityForResult: no result to hand back; any other failure is the app's
            if (notForResult.getMessage() == null || !notForResult.getMessage().startsWith("No intent matches")) {
                throw notForResult;
            }
        }
        SHOWN.peek().restart().start().resume();
        idle();
        if (below.isFinishing() && SHOWN.size() > 1) {
            // the result finished this one too (a list that hands the edit on): back to the one below
            return back(below);
        }
        print(below);
        // Coming back can start the next screen (a step that waited for the sign-in, say).
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next != null ? launch(next) : below;
    }

    /** Lets the screen settle: the replies of the stand-in server arrive on network threads, then the main
     *  looper binds them and lays the window out (half a second of the app's time passes). */
    static void idle() {
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drawShown();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A phone draws the window each frame, which moves settling views on (a drawer sliding open); here it is
     *  drawn after each step of idle(), unless a layout is pending (a phone lays the window out before it draws). */
    static void drawShown() {
        View decor = SHOWN.isEmpty() ? null : SHOWN.peek().get().getWindow().getDecorView();
        if (decor != null && decor.getWidth() > 0 && decor.getHeight() > 0 && !decor.isLayoutRequested()) {
            // A phone stamps each frame's time on the window before drawing it, and a view's own animation steps by
            // that time; without it the time stays 0 here and such an animation never ends.
            ReflectionHelpers.setField(ReflectionHelpers.getField(decor, "mAttachInfo"), "mDrawingTime", SystemClock.uptimeMillis());
            decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        StringBuilder out = new StringBuilder();
        tree(activity.getWindow().getDecorView(), "", out);
        Dialog dialog = shownDialog();
        if (dialog != null) {
            out.append("== dialog ").append(dialog.getClass().getName()).append('\n');
            tree(dialog.getWindow().getDecorView(), "", out);
        }
        if (shownPopup() != null) {
            out.append("== popup\n");
            tree(shownPopup().getContentView(), "", out);
        }
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsPrinted < toasts.size(); toastsPrinted++) {
            // The app's own toasts carry their view: the text is the first TextView in it; a plain
            // Toast.makeText has no view on SDK 35, and its text is kept by the shadow.
            Toast toast = toasts.get(toastsPrinted);
            Object text = ReflectionHelpers.getField(shadowOf(toast), "text");
            List<View> views = new ArrayList<>();
            if (toast.getView() != null) {
                collect(toast.getView(), views);
            }
            for (View view : views) {
                if (view instanceof TextView) {
                    text = ((TextView) view).getText();
                    break;
                }
            }
            out.append("== toast ").append(text).append('\n');
        }
        System.out.print(out);
    }

    static void tree(View view, String indent, StringBuilder out) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        String id = idName(view);
        if (id != null) {
            out.append(" #").append(id);
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getContentDescription() != null) {
            out.append(" [").append(view.getContentDescription()).append(']');
        }
        String url = view instanceof WebView ? ((WebView) view).getUrl() : null;
        if (url != null) {
            // The page it loads: a data: page's text (its tags as spaces), else its address.
            out.append(" <").append(url.startsWith("data:") ? Uri.decode(url.substring(url.indexOf(',') + 1))
                    .replaceAll("<[^>]*>", " ").replaceAll(" +", " ").trim() : url).append('>');
        }
        if (view.getVisibility() == View.INVISIBLE) {
            out.append(" (invisible)");
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                tree(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    static String idName(View view) {
        if (view.getId() == View.NO_ID) {
            return null;
        }
        if (view.getId() >>> 24 == 0) {
            return "0x" + Integer.toHexString(view.getId());
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    /**
     * "id:NAME" finds the view with that id name, "text:TEXT" the shown view with that text (spaces around either aside),
     * "id:NAME>text:TEXT" that text inside the view with that id (a ball of one place where each place repeats them),
     * "id:NAME#N" the Nth view with that id (the cells of a grid that repeat it).
     */
    static View find(View root, String what) {
        int inside = what.indexOf('>');
        if (inside > 0) {
            View scope = find(root, what.substring(0, inside));
            return scope == null ? null : find(scope, what.substring(inside + 1));
        }
        int nth = what.startsWith("id:") ? what.indexOf('#') : -1;
        if (nth > 0) {
            List<View> all = new ArrayList<>();
            collect(root, all);
            int left = Integer.parseInt(what.substring(nth + 1));
            for (View view : all) {
                if (what.substring(3, nth).equals(idName(view)) && --left == 0) {
                    return view;
                }
            }
            return null;
        }
        List<View> all = new ArrayList<>();
        collect(root, all);
        // The tab buttons' numbers (id:0x0 ... id:0x4) come before the home floors' views that share them.
        for (View view : all) {
            if (view.getClass().getSimpleName().equals("TabBarButton") && what.equals("id:" + idName(view))) {
                return view;
            }
        }
        for (View view : all) {
            if (what.startsWith("id:") && what.substring(3).equals(idName(view))) {
                return view;
            }
            if (what.startsWith("text:") && view instanceof TextView
                    && what.substring(5).trim().equals(((TextView) view).getText().toString().trim())) {
                return clickable(view);
            }
        }
        return null;
    }

    static View clickable(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable() || v.getParent() instanceof AdapterView) {
                return v;
            }
        }
        return view;
    }

    static void collect(View view, List<View> all) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        all.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }
}
