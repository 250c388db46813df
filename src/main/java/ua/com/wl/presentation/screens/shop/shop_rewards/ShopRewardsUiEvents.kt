package ua.com.wl.presentation.screens.shop.shop_rewards

/** What the rewards tab asks of the shop screen. */
enum class ShopRewardsUiEvents { IDLE }
