/*
 * Stand-in for the engine's selector: calls a public method, named as "name" or "name(int,float)",
 * on its target, converting Number arguments to the declared types.
 */
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TargetSelector {
    private final Object target;
    private final String name;
    private final Object[] args;

    public TargetSelector(Object target, String selector, Object[] args) {
        this.target = target;
        this.name = selector.contains("(") ? selector.substring(0, selector.indexOf('(')) : selector;
        this.args = args == null ? new Object[0] : args;
    }

    public void invoke() {
        call(null);
    }

    /** For a scheduled selector: its float parameters get the time passed. */
    public void invokeWithDelta(float delta) {
        call(delta);
    }

    private void call(Float delta) {
        for (Method m : target.getClass().getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (!m.getName().equals(name) || types.length != args.length) continue;
            Object[] values = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                Object v = delta != null && types[i] == float.class ? delta : args[i];
                if (types[i] == int.class) v = ((Number) v).intValue();
                else if (types[i] == float.class) v = ((Number) v).floatValue();
                values[i] = v;
            }
            try {
                m.invoke(target, values);
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            return;
        }
        throw new IllegalArgumentException("no method " + name + " with " + args.length + " arguments");
    }
}
