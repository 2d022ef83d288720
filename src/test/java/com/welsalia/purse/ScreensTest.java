package com.welsalia.purse;

import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowResources;
import org.robolectric.util.reflector.ForType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Opens every screen of the manifest (empty Intent) and fails on a missing resource: a
 * NotFoundException, an InflateException, a ClassCastException of a looked-up view, a
 * "R.type.name" lookup of the app that resolves to 0, a view looked up by id that the layout
 * lacks, or a shown control that a user can't see (see {@link Host#unseen}). Other failures (a screen
 * that needs extras, a login or a camera) are only reported.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ScreensTest.LookupResources.class, ScreensTest.LookupActivity.class})
public class ScreensTest extends Hosted {

	/** The app's by-name lookups that found nothing, while the current screen opens. */
	static final Set<String> missing = new LinkedHashSet<>();
	/**
	 * The old register screen casts cbRegister_Agree of activity_register to CheckBox; the newer
	 * NewRegisterActivity, which the app starts, shares the layout and casts it to SmoothCheckBox.
	 */
	static final String OLD_REGISTER = "activity.RegisterActivity";
	/** The views a screen looked up by a valid id and didn't find. */
	static final Set<String> absent = new LinkedHashSet<>();
	/** The layout BaseActivity tries for a screen that sets none itself (checked below by its content). */
	static String probe = "";

	@Test
	@SuppressWarnings("unchecked")
	public void everyScreenFindsItsResources() throws Exception {
		ActivityInfo[] screens = RuntimeEnvironment.getApplication().getPackageManager()
				.getPackageInfo("com.welsalia.purse", PackageManager.GET_ACTIVITIES).activities;
		List<String> faults = new ArrayList<>();
		for (ActivityInfo info : screens) {
			String name = info.name.replace("com.welsalia.purse.", "");
			missing.clear();
			absent.clear();
			probe = "activity_" + name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ENGLISH);
			String other = null;
			try {
				ActivityController<? extends Activity> controller = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(info.name),
						new Intent()).create().start().resume().visible();
				Activity screen = controller.get();
				Host.settle(100);
				if (!screen.isFinishing() && ((ViewGroup) screen.findViewById(android.R.id.content)).getChildCount() == 0) {
					missing.add("no layout");
				}
				if (!screen.isFinishing()) {
					Host.unseen(screen.getWindow().getDecorView(), missing);
				}
				controller.pause().stop().destroy(); // as Android does: no screen stays open into the next test
			} catch (Throwable e) {
				Throwable cause = e;
				while (cause.getCause() != null && !isResource(cause)) {
					cause = cause.getCause();
				}
				if (isResource(cause)) {
					missing.add(cause + where(cause));
				} else {
					other = e + (cause != e ? " <- " + cause : "") + where(cause);
				}
			}
			if (!absent.isEmpty()) {
				missing.add("views not in the layout: " + absent);
			}
			if (!missing.isEmpty() && !name.equals(OLD_REGISTER)) {
				faults.add(name + ": " + missing);
			}
			System.out.println("[" + name + "] " + (!missing.isEmpty() ? "MISSING " + missing
					: other == null ? "opens" : "stops (not a resource): " + other));
		}
		assertTrue("screens missing resources:\n" + String.join("\n", faults), faults.isEmpty());
	}

	/** The app's line that met the fault. */
	private static String where(Throwable e) {
		for (StackTraceElement line : e.getStackTrace()) {
			if (line.getClassName().startsWith("com.welsalia.")) {
				return " at " + line.getFileName() + ":" + line.getLineNumber();
			}
		}
		return "";
	}

	/**
	 * Resources missing, a view cast to a class it isn't, or a call on what a lookup in an inflated
	 * layout didn't find (a view field left null counts through the lookups noted in {@link #absent}).
	 */
	private static boolean isResource(Throwable e) {
		String message = String.valueOf(e.getMessage());
		if (e instanceof ClassCastException && message.startsWith("class ")) {
			try {
				return View.class.isAssignableFrom(Class.forName(message.substring(6, message.indexOf(' ', 6))));
			} catch (ClassNotFoundException | LinkageError ignored) {
				return false;
			}
		}
		return e instanceof Resources.NotFoundException || e instanceof InflateException
				|| e instanceof NullPointerException && message.contains("findViewById(int)\" is null");
	}

	/** Resources that note each name the app looks up in its own package and doesn't find. */
	@Implements(Resources.class)
	public static class LookupResources extends ShadowResources {
		@RealObject
		Resources real;

		@Implementation
		protected int getIdentifier(String name, String defType, String defPackage) {
			int id = 0;
			try {
				id = reflector(Real.class, real).getIdentifier(name, defType, defPackage);
				return id;
			} finally {
				if (id == 0 && "com.welsalia.purse".equals(defPackage) && !("layout".equals(defType) && probe.equals(name))) {
					missing.add(name == null ? "an empty name" : "R." + defType + "." + name);
				}
			}
		}

		@ForType(Resources.class)
		interface Real {
			@org.robolectric.util.reflector.Direct
			int getIdentifier(String name, String defType, String defPackage);
		}
	}

	/** Activities that note each view looked up by a valid id of the app that isn't there. */
	@Implements(Activity.class)
	public static class LookupActivity extends ShadowActivity {
		@RealObject
		Activity activity;

		@Override
		@Implementation
		protected View findViewById(int id) {
			View view = super.findViewById(id);
			// BaseActivity.findViews looks for an optional "goBack" on every screen.
			if (view == null && id >>> 24 == 0x7f && !"goBack".equals(activity.getResources().getResourceEntryName(id))) {
				absent.add(activity.getResources().getResourceEntryName(id));
			}
			return view;
		}
	}
}
