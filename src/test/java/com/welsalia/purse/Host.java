package com.welsalia.purse;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Plays the host for the app under Robolectric: launches screens as Android does, lets time and the
 * main looper run while the app talks to the backend stand-in, and reads what a screen shows.
 */
public final class Host {

	/** Exit codes the app asked for (System.exit is refused so the test JVM lives on). */
	public static final List<Integer> exits = new ArrayList<>();

	private Host() {
	}

	@SuppressWarnings("removal")
	public static void trapExit() {
		if (System.getSecurityManager() == null) {
			System.setSecurityManager(new SecurityManager() {
				@Override
				public void checkPermission(java.security.Permission perm) {
				}

				@Override
				public void checkExit(int status) {
					exits.add(status);
					throw new SecurityException("the app asked to exit with " + status);
				}
			});
		}
		exits.clear();
	}

	/** Destroys the screens still open, and lets the JVM exit again (the test runner ends with System.exit). */
	@SuppressWarnings("removal")
	public static void releaseExit() {
		destroyFinished(true);
		keptOpen.clear();
		System.setSecurityManager(null);
	}

	/** The phone's contacts book (ContactsContract's provider), with no contacts in it. */
	public static void contactsBook() {
		Robolectric.buildContentProvider(EmptyStore.class).create(ContactsContract.AUTHORITY);
	}

	/** A content store of the phone's that holds nothing and takes nothing; one that keeps rows extends it. */
	public static class EmptyStore extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			return new MatrixCursor(projection != null ? projection : new String[] {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME});
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** The device is on Wi-Fi, as a phone reports it (a type name included). */
	public static void connectWifi() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(wifi);
	}

	public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
		controllers.add(controller);
		T activity = controller.setup().get();
		if (activity.isFinishing()) {
			keptOpen.add(activity);
		}
		settle(300);
		checkControls(activity);
		return activity;
	}

	/** Opens the screen an intent names (one the app started), as the host does, and lets it settle. */
	@SuppressWarnings("unchecked")
	public static Activity open(Intent intent, long settleMillis) {
		try {
			Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			Activity activity = launch(screen, intent);
			settle(settleMillis);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Hands the result a finished screen set back to the screen that started it for a result. */
	public static void returnResult(Activity caller, Intent started, Activity callee) {
		shadowOf(caller).receiveResult(started, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
		settle(300);
	}

	/** The screens the host opened that showed a control a user can't see, with those controls (see {@link #unseen}). */
	public static final Set<String> unseenControls = new LinkedHashSet<>();

	/** Screens the host started and has not destroyed yet. */
	private static final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

	/**
	 * Screens that finished while they opened (the signature check's refused exit finishes the screen
	 * that runs it): they stay open, so that the run goes on behind the check.
	 */
	private static final Set<Activity> keptOpen = new HashSet<>();

	/** Notes the controls of a screen that a user can't see, as it shows now. */
	private static void checkControls(Activity activity) {
		Set<String> faults = new LinkedHashSet<>();
		unseen(activity.getWindow().getDecorView(), faults);
		if (!faults.isEmpty()) {
			unseenControls.add(activity.getClass().getName().replace("com.welsalia.purse.", "") + " " + faults);
		}
	}

	/** As Android does, destroys the screens that finished (all of them when {@code all}), checking each as it was left. */
	private static void destroyFinished(boolean all) {
		for (ActivityController<? extends Activity> controller : new ArrayList<>(controllers)) {
			if (all || controller.get().isFinishing() && !keptOpen.contains(controller.get())) {
				controllers.remove(controller);
				checkControls(controller.get());
				try {
					controller.pause().stop().destroy();
				} catch (RuntimeException e) {
					System.out.println("destroying " + controller.get().getClass().getSimpleName() + ": " + e);
				}
			}
		}
	}

	/** Runs the main looper and lets the clock go on for the given time, in small steps. */
	public static void settle(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		} while (System.currentTimeMillis() < end);
		destroyFinished(false);
	}

	/** The next screen the activity started, or null. */
	public static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The texts a screen shows: its visible text views, then the open dialog's and the last toast. */
	public static String texts(Activity activity) {
		StringBuilder out = new StringBuilder();
		collect(activity.getWindow().getDecorView(), out);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append(" | dialog:");
			collect(dialog.getWindow().getDecorView(), out);
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			out.append(" | toast: ").append(ShadowToast.getTextOfLatestToast());
		}
		return out.toString().trim();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(' ').append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	/**
	 * Notes each shown view with a click listener that has no size or shows nothing (no text or
	 * hint, image or background in it or in a shown view inside it), each shown CheckBox with no
	 * word and each shown input field with neither text nor hint: a user can't see, tap or fill it.
	 */
	public static void unseen(View view, Set<String> missing) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String name = view.getId() >>> 24 == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
		// The host lays a WebView out at no size and draws no web page in it.
		boolean clicked = name != null && view.hasOnClickListeners() && !(view instanceof WebView);
		if (clicked && (view.getWidth() == 0 || view.getHeight() == 0)) {
			missing.add("no size: " + name);
		} else if (clicked && !shows(view)) {
			missing.add("shows nothing: " + name);
		} else if (view instanceof CheckBox && !said(((CheckBox) view).getText())) {
			missing.add("no word: " + (name != null ? name : view));
		} else if (view instanceof EditText && !said(((EditText) view).getText()) && !said(((EditText) view).getHint())) {
			missing.add("no hint: " + (name != null ? name : view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unseen(((ViewGroup) view).getChildAt(i), missing);
			}
		}
	}

	/** Whether a shown view draws a word, an image, a background or itself (the app's own views), or a shown view inside it does. */
	private static boolean shows(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		for (Class<?> type = view.getClass(); !type.getName().startsWith("android."); type = type.getSuperclass()) {
			try {
				type.getDeclaredMethod("onDraw", Canvas.class);
				return true;
			} catch (NoSuchMethodException e) {
				// drawn by its Android class
			}
		}
		if (view instanceof TextView && (said(((TextView) view).getText()) || said(((TextView) view).getHint()))
				|| view instanceof ImageView && ((ImageView) view).getDrawable() != null
				|| view.getBackground() != null && !(view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getAlpha() == 0)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i))) {
					return true;
				}
			}
		}
		return false;
	}

	private static boolean said(CharSequence text) {
		return text != null && text.toString().trim().length() > 0;
	}

	/** Saves a picture of the screen under target/screens/. */
	public static void picture(Activity activity, String name) {
		View root = activity.getWindow().getDecorView();
		int width = root.getWidth() > 0 ? root.getWidth() : 480;
		int height = root.getHeight() > 0 ? root.getHeight() : 800;
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			System.out.println("no picture of " + name + ": " + e);
		}
	}
}
