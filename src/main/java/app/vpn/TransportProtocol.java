/*
 * Transport choices, each with a fixed number: UDP 1, TCP 2.
 */
package app.vpn;

public enum TransportProtocol {
    UDP(1),
    TCP(2);

    public final int number;

    TransportProtocol(int number) {
        this.number = number;
    }
}
