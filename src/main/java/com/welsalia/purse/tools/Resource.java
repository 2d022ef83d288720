/*
 * Finds resource ids at run time, either by reflection on the app's generated R class and its
 * nested type classes, or through Resources.getIdentifier. Dotted strings such as "R.string.name"
 * are split so that the second part is the type and the third the name. Failed lookups give 0 for
 * the int methods and null from the private styleable lookup.
 */
package com.welsalia.purse.tools;

import android.content.Context;

import com.welsalia.purse.config.AppFlags;
import com.welsalia.purse.tools.jlog.JLog;
import com.welsalia.purse.util.AppUtils;

import java.lang.reflect.Field;

/**
 * 资源类型 帮助类
 */
public class Resource {

    /**
     * Scans the nested classes of R for one whose name after the "$" equals classname, then reads
     * the static int field resourcename. For example, classname "string" matches R$string. Any
     * reflection failure is printed and 0 is returned.
     */
    public static int getById(Context context, String classname,
                              String resourcename) {

        int resourceId = 0;
        String packName = context.getPackageName();
        try {
            Class<?> r = Class.forName(packName + ".R");
            Class<?>[] rc = r.getClasses();
            Class<?> c = null;
            for (int i = 0; i < rc.length; i++) {
                // Nested class names have the form package.R$type, so index 1 after splitting on
                // "$" is the type name.
                if (rc[i].getName().split("\\$")[1].equals(classname)) {
                    c = rc[i];
                    break;
                }
            }
            if (c != null) {
                resourceId = c.getField(resourcename).getInt(c);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Same scan as getById, but type and field come from one dotted string: "R.string.title" gives
     * type "string" and field "title". Fewer than three parts leaves c null, so 0 is returned.
     */
    public static int getByIdss(Context context, String resource) {
        int resourceId = 0;
        String packName = context.getPackageName();
        try {
            Class<?> r = Class.forName(packName + ".R");
            Class<?>[] rc = r.getClasses();
            Class<?> c = null;
            String[] sp = resource.split("\\.");
            if (sp.length > 2) {
                for (int i = 0; i < rc.length; i++) {
                    if (rc[i].getName().split("\\$")[1].equals(sp[1])) {
                        c = rc[i];
                        break;
                    }
                }
            }
            if (c != null) {
                resourceId = c.getField(sp[2]).getInt(c);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * Uses getIdentifier instead of reflection. With fewer than three dotted parts, name and type
     * are passed as null; no match gives 0.
     */
    public static int getResId(Context context, String resource) {
        String type = null;
        String name = null;
        String[] sp = resource.split("\\.");
        if (sp.length > 2) {
            type = sp[1];
            name = sp[2];
        }
        int resId = 0;
        String packageName = context.getApplicationInfo().packageName;
        try {
            resId = context.getResources().getIdentifier(name, type,
                    packageName);
        } catch (Exception e) {
            AppUtils.logJson(e.toString());
            e.printStackTrace();
        }
        return resId;
    }

    /**
     * Returns a static field's value as an Object, so callers can cast it to an Integer index or
     * an int[] array. With AppFlags.isRefreshing set, it searches the nested class whose simple
     * name equals defType; otherwise it reads R$styleable directly and defType plays no part. Any
     * failure yields null.
     */
    private static Object getResourceId(Context context, String name,
                                        String defType) {
        Object resourceId = null;
        String packName = context.getPackageName() + ".R";
        try {
            if (AppFlags.isRefreshing) {
                Class<?>[] cls = Class.forName(packName).getClasses();
                for (Class<?> cl : cls) {
                    if (cl.getSimpleName().equals(defType)) {
                        Field[] fields = cl.getFields();
                        for (Field f : fields) {
                            String fname = f.getName();
                            if (fname.equals(name)) {
                                System.out.println(fname);
                                resourceId = f.get(null);
                                break;
                            }
                        }
                        // Stops after the first class whose simple name matches, whether or not
                        // the field was found in it.
                        break;
                    }
                }
            } else {
                Class<?> cls = Class.forName(packName + "$styleable");
                JLog.i("cls:" + cls.toString());
                Field[] fields = cls.getFields();
                for (Field f : fields) {
                    String fname = f.getName();
                    if (fname.equals(name)) {
                        System.out.println(fname);
                        resourceId = f.get(null);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceId;
    }

    /**
     * 获取 styleable 属性索引
     */
    public static int getStyleable(Context context, String name) {
        String defType = "styleable";
        // Styleable attribute indices are int fields of R$styleable, so the Object is unboxed from
        // an Integer.
        return (Integer) getResourceId(context, name, defType);
    }

    /**
     * 获取 styleable 数组
     */
    public static int[] getStyleableArray(Context context, String name) {
        String defType = "styleable";
        // Styleable attribute sets are int[] fields, so the same lookup is cast to an array
        // instead.
        return (int[]) getResourceId(context, name, defType);
    }
}
