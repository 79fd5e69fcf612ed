/*
 * Message.what codes that identify each request sent to AppActivity.handler.
 */
package org.cocos2dx.javascript;

interface EnumHandle {

    int EXIT_GAME = -1;
    int COPY_STRING = 0;
    int SHAKE_MOBILE = 1;
    int ELECTRICITY = 2;
    int SYSTEM_TIME = 3;
    int CALL_BROWSER = 4;
    int EXIT_CONFIRM = 5;
}
