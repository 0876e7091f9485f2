/*
 * Four kinds of status notification, from connecting to protection issue.
 */
package app.dns.filter;

public enum NotificationKind {
   CONNECTING,
   PROTECTED,
   RECONNECTING,
   PROTECTION_ISSUE;
}
