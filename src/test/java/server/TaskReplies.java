package server;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/** Hands a reply to a package-private task's onPostExecute, as its request does when the server answers. */
public final class TaskReplies {
    public static void post(String taskClass, Class<?> ownerType, Object owner, String reply) throws Exception {
        Class<?> task = Class.forName(taskClass);
        Constructor<?> make = task.getDeclaredConstructor(ownerType);
        make.setAccessible(true);
        for (Method method : task.getDeclaredMethods()) {
            if (method.getName().equals("onPostExecute") && method.getParameterCount() == 1 && !method.isBridge()) {
                method.setAccessible(true);
                method.invoke(make.newInstance(owner), reply);
            }
        }
    }
}
