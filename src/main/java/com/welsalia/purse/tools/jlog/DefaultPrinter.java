/*
 * Decorates a log message with its caller's stack element and sends it to the console or the log
 * file through PrinterUtils.
 */
package com.welsalia.purse.tools.jlog;

public class DefaultPrinter implements Printer {

    @Override
    public void printConsole(LogLevel level, String tag, String msg, StackTraceElement element) {
        String tracerMsg = PrinterUtils.decorateMsgForConsole(msg, element);
        PrinterUtils.printConsole(level, tag, tracerMsg);
    }

    @Override
    public void printFile(LogLevel level, String tag, String msg, StackTraceElement element) {
        // Locks on Printer.class, the same lock JsonPrinter uses, so file messages from both
        // printers are decorated and submitted one at a time.
        synchronized (Printer.class) {
            String tracerMsg = PrinterUtils.decorateMsgForFile(level, msg, element);
            PrinterUtils.printFile(tracerMsg);
        }
    }
}
