/*
 * Empty marker interfaces that declare no members; they only group event types by family.
 */
package ua.com.wl.dlp.domain.interactors.events

/** Events the interactors deliver to their consumers, one kind per interactor family. */
interface AuthEvents

interface GeneralEvent

interface BalanceEvents

interface CountersEvents
