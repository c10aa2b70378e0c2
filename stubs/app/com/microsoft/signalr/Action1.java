// Stand-in for the SignalR Java client (com.microsoft.signalr:signalr), which the registry does
// not serve: a handler of one hub message argument.
package com.microsoft.signalr;

public interface Action1<T1> {
    void invoke(T1 param1);
}
