/*
 * Prints what comes back from a script of bridge calls: a "> Class.method" line per call, an
 * indented line for each callback a proxy receives and, for a non-void method, the returned value.
 * Calls run one after another on the test thread, in file order, all against the one Activity set
 * first. A callback's line therefore appears under its own call only when the bridge answers
 * before returning, as HMSAgent does here.
 */
package com.huawei.android.hms.unity;

import android.app.Activity;

import com.huawei.android.hms.unity.common.ConfigInfoUtility;
import com.huawei.android.hms.unity.common.SignUtility;
import com.huawei.android.hms.unity.game.UnityGameAgent;
import com.huawei.android.hms.unity.iap.UnityPurchasing;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * The example host: does the game engine's part, under Robolectric as the Android host. It starts
 * an Activity, sets UnityPlayer.currentActivity, then reads the file named by -Dcalls, one call a
 * line: the class's simple name, the method's name and the string arguments, tab-separated. Each
 * call goes to the class's newInstance() by reflection, with a printing proxy for each callback.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    /**
     * Only these classes can be named in the script; any other name stops the whole run with
     * IllegalArgumentException.
     */
    private static final List<Class<?>> BRIDGE = Arrays.asList(UnityGameAgent.class,
            UnityPurchasing.class, ConfigInfoUtility.class, SignUtility.class);

    @Test
    public void run() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // Blank lines are skipped, so the script may be spaced out freely.
            if (line.trim().isEmpty()) {
                continue;
            }
            // The -1 limit keeps trailing empty fields, so a line ending in a tab passes an empty
            // last argument; a line with no tab throws ArrayIndexOutOfBoundsException when
            // words[1] is read.
            String[] words = line.split("\t", -1);
            System.out.println("> " + words[0] + "." + words[1]);
            Class<?> type = BRIDGE.stream().filter(c -> c.getSimpleName().equals(words[0])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no class " + words[0]));
            // Overloads are told apart by how many String parameters they take; for example,
            // "UnityPurchasing", "pay" and one JSON argument give one String, which matches
            // pay(String, IUnityCallback). Among ties the method with the fewest parameters wins.
            Method method = Arrays.stream(type.getMethods())
                    .filter(m -> m.getName().equals(words[1])
                            && Arrays.stream(m.getParameterTypes()).filter(String.class::equals).count()
                            == words.length - 2)
                    .min(Comparator.comparingInt(Method::getParameterCount))
                    .orElseThrow(() -> new IllegalArgumentException("no method " + words[1]));
            Class<?>[] parameterTypes = method.getParameterTypes();
            Object[] arguments = new Object[parameterTypes.length];
            // next walks the words from index 2, so String parameters take the arguments left to
            // right whatever callback parameters sit between them.
            for (int i = 0, next = 2; i < parameterTypes.length; i++) {
                arguments[i] = parameterTypes[i] == String.class ? words[next++] : printing(parameterTypes[i]);
            }
            // The receiver comes from the static newInstance(), invoked with a null target; an
            // exception thrown inside the bridge arrives wrapped in InvocationTargetException and
            // ends the run.
            Object returned = method.invoke(type.getMethod("newInstance").invoke(null), arguments);
            if (method.getReturnType() != void.class) {
                System.out.println("  returned " + returned);
            }
        }
    }

    /**
     * Builds a callback for any interface that prints the interface, method and arguments, or "()"
     * when there are none. It returns null, which suits the callback interfaces here because their
     * methods are void.
     */
    private static Object printing(Class<?> callbackType) {
        return Proxy.newProxyInstance(callbackType.getClassLoader(), new Class<?>[] {callbackType},
                (proxy, method, args) -> {
                    System.out.println("  " + callbackType.getSimpleName() + "." + method.getName()
                            + (args == null ? "()" : Arrays.toString(args)));
                    return null;
                });
    }
}
