package ua.com.wl.dlp.domain.interactors.internal

interface ChainsInteractor
