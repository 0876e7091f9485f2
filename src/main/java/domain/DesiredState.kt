package domain

/** Whether the user wants the VPN running; kept in the preferences so it survives a restart. */
enum class DesiredState {
    ON,
    OFF,
}
