/*
 * Declares a single callback, exitLogin, with no arguments or result.
 */
package com.taldedor.nofire.http.manager;

public interface IGlobalManager {
    void exitLogin();
}
