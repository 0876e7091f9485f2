package app.account.sync;

public final class UnusedHolder {
}
