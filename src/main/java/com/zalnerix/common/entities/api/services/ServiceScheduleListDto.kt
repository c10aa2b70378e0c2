package com.zalnerix.common.entities.api.services

import com.zalnerix.common.entities.uimodel.services.SlotInTime
import com.zalnerix.common.entities.uimodel.services.SlotsAndProfessionals
import com.zalnerix.common.entities.uimodel.services.StaffUI
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * A service's slots on one day as the server sends them, with the professionals who give them.
 */
data class ServiceScheduleListDto(
    val slots: List<ServiceSlotDto> = emptyList(),
    val staff: List<ServiceStaffDto> = emptyList()
)

/**
 * One slot: its start ("yyyy-MM-dd'T'HH:mm:ss'Z'"), length in minutes, professional, what booking
 * it does (action) and, when the member holds it, the booked service's id.
 */
data class ServiceSlotDto(
    val action: Int = 0,
    val idStaff: Int = 0,
    val date: String = "",
    val duration: Int = 0,
    val idScheduleService: Int? = null
)

data class ServiceStaffDto(
    val idStaff: Int = 0,
    val name: String = "",
    val urlPhoto: String? = null
)

/**
 * The day's slots with their time shown as "start - end" in the given pattern and zone, and the
 * professionals, none selected.
 */
fun ServiceScheduleListDto.mapToUIData(pattern: String, timeZone: TimeZone): SlotsAndProfessionals {
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).apply { this.timeZone = timeZone }
    val format = SimpleDateFormat(pattern, Locale.getDefault()).apply { this.timeZone = timeZone }
    return SlotsAndProfessionals(
        slotsInTime = slots.map { slot ->
            val start = parser.parse(slot.date)!!
            val end = java.util.Date(start.time + slot.duration * 60_000L)
            SlotInTime(
                action = slot.action,
                idStaff = slot.idStaff.toString(),
                date = slot.date,
                idScheduleService = slot.idScheduleService,
                timeSlot = format.format(start) + " - " + format.format(end),
                staffName = staff.firstOrNull { it.idStaff == slot.idStaff }?.name ?: ""
            )
        },
        professionals = staff.map { StaffUI(idStaff = it.idStaff.toString(), staffName = it.name, urlPhoto = it.urlPhoto) }
    )
}
