/*
 * Wraps a boolean or a nullable string in a small handler object, and the caller then supplies
 * callbacks for the handler to choose between or a message to throw. Each static method captures
 * its argument in a lambda, so the test runs when the returned handler is invoked, not when it is
 * created.
 */
package com.tutk.vik.AVAPItest.tools;

import android.os.Build;

import java.util.function.Consumer;

public class CommonFunctionPackage {

    @FunctionalInterface
    public interface ThrowExceptionHandler {
        void throwMessage(String message);
    }

    /**
     * The flag is fixed at creation, and each call to trueOrFalseHandler runs exactly one of the
     * two Runnables; for example, false runs only falseHandler.
     */
    public static BranchHandler isTrueOrFalseHandler(boolean flag) {

        return (trueHandler,falseHandler) ->
        {
            if (flag) {
                trueHandler.run();
            } else {
                falseHandler.run();
            }
        };

    }

    /**
     * 執行額外方法
     */
    @FunctionalInterface
    public interface PresentOrElseHandler<T> {
        void presentOrElseHandler(Consumer<? super T> action, Runnable emptyAction);
    }

    @FunctionalInterface
    public interface BranchHandler {
        void trueOrFalseHandler(Runnable trueHandler, Runnable falseHandler);
    }

    /**
     * A null value runs emptyAction; a non-null value is passed to action, but only on API 24 or
     * higher.
     */
    public static PresentOrElseHandler<?> isPresent(String value) {

        return (action, emptyAction) -> {
            if (value != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    action.accept(value);
                }
            } else {
                emptyAction.run();
            }
        };
    }


    /**
     * throwMessage throws a RuntimeException carrying the message when data is false, and returns
     * normally when it is true.
     */
    public static ThrowExceptionHandler isTrue(boolean data) {

        return message -> {

            if (!data) {
                throw new RuntimeException(message);
            }
        };
    }
}
