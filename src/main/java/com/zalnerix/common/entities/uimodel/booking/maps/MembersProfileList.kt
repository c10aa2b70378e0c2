package com.zalnerix.common.entities.uimodel.booking.maps

import com.zalnerix.common.entities.uimodel.icebreaker.MemberPublicProfile

/**
 * The members who took a place in the room map, in row then column order.
 */
fun BookingPlaceMap.toMembersProfileList(): List<MemberPublicProfile> =
    mapRoomPlaces.toSortedMap().values
        .flatMap { row -> row.toSortedMap().values }
        .filterIsInstance<MapPlace.UserMapPlace>()
        .mapNotNull { it.memberPublicProfile }

/**
 * The members who took a numbered place, in place order.
 */
fun BookingPlaceNumberedMap.toMembersProfileList(): List<MemberPublicProfile> =
    map.toSortedMap().values.mapNotNull { it.memberPublicProfile }
