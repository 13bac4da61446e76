// Stand-in for XXPermissions (com.hjq.permissions, served by no registry): BLUETOOTH_CONNECT, a
// runtime permission from Android 12 (API 31); below that there is nothing to ask, so it counts as
// granted.
package com.hjq.permissions.permission.dangerous

import com.hjq.permissions.permission.common.DangerousPermission

class BluetoothConnectPermission : DangerousPermission("android.permission.BLUETOOTH_CONNECT", 31)
