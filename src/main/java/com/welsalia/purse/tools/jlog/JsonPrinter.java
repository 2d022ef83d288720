/*
 * Prints JSON-level logs. Console output is re-indented as JSON first, while file output is
 * decorated with the text unchanged.
 */
package com.welsalia.purse.tools.jlog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonPrinter implements Printer {

    /**
     * Spaces per nesting level when re-indenting.
     */
    private static final int JSON_INDENT = 4;

    @Override
    public void printConsole(LogLevel level, String tag, String msg,
                             StackTraceElement stack) {
        try {
            // Only text starting with { or [ is parsed. Anything else, or text that fails to
            // parse, keeps its original form because the JSONException is ignored. msg is non-null
            // when coming from JLog.printLog.
            if(msg.startsWith("{")){
                JSONObject jsonObject = new JSONObject(msg);
                msg = jsonObject.toString(JSON_INDENT);
            }else if(msg.startsWith("[")){
                JSONArray jsonArray = new JSONArray(msg);
                msg = jsonArray.toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            //ignore
        }

        String tracerMsg = PrinterUtils.decorateMsgForConsole(msg, stack);
        PrinterUtils.printConsole(level, tag, tracerMsg);
    }

    @Override
    public void printFile(LogLevel level, String tag, String msg,
                          StackTraceElement stack) {
        // Uses the same Printer.class lock as DefaultPrinter, so file output from both is
        // decorated and queued one at a time.
        synchronized (Printer.class) {
            String tracerMsg = PrinterUtils.decorateMsgForFile(level, msg,
                    stack);
            PrinterUtils.printFile(tracerMsg);
        }
    }
}
