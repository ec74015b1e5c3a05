// Kinds of the merged SuspendLambda unnamed.DeviceInfoLoader that nothing in the app starts: 4 (flashlight camera lookup),
// 7 (config result passthrough), 8 (MediaDrm scheme check), 9 (dashboard promo card, started only from the ads callback
// hub ObjectWrapper) and 10 (device id read). Their create/invoke/invokeSuspend cases, moved here unchanged; not compiled.
// --- public final Continuation create\(Object obj, Continuation continuation\)
            case 4:
                return new DeviceInfoLoader((FlashlightTestActivity) this.target, continuation, (byte) 4);
            case 7:
                return new DeviceInfoLoader((ConfigResult) this.target, continuation, (byte) 7);
            case 8:
                return new DeviceInfoLoader((UUID) this.target, continuation, (byte) 8);
            case 9:
                return new DeviceInfoLoader((DashboardFragment) this.target, continuation, (byte) 9);
            case 10:
                return new DeviceInfoLoader((DeviceId) this.target, continuation, (byte) 10);
// --- public final Object invoke\(Object obj, Object obj2\)
            case 4:
                CoroutineScope coroutineScope5 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope5, (Continuation) obj2)).invokeSuspend(unit);
            case 7:
                // This branch takes a ConfigResult instead of a scope, but create ignores that
                // argument. invokeSuspend therefore returns the ConfigResult held in target, not
                // the one passed here.
                ConfigResult configResult = (ConfigResult) obj;
                return ((DeviceInfoLoader) create(configResult, (Continuation) obj2)).invokeSuspend(unit);
            case 8:
                CoroutineScope coroutineScope8 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope8, (Continuation) obj2)).invokeSuspend(unit);
            case 9:
                CoroutineScope coroutineScope9 = (CoroutineScope) obj;
                ((DeviceInfoLoader) create(coroutineScope9, (Continuation) obj2)).invokeSuspend(unit);
                return unit;
            case 10:
                CoroutineScope coroutineScope10 = (CoroutineScope) obj;
                return ((DeviceInfoLoader) create(coroutineScope10, (Continuation) obj2)).invokeSuspend(unit);
// --- public final Object invokeSuspend\(Object obj\)
            case 4:
                ResultKt.throwOnFailure(obj);
                try {
                    Object systemService = ((FlashlightTestActivity) this.target).getSystemService("camera");
                    CameraManager cameraManager = systemService instanceof CameraManager ? (CameraManager) systemService : null;
                    if (cameraManager != null) {
                        for (String str3 : cameraManager.getCameraIdList()) {
                            CameraCharacteristics cameraCharacteristics = cameraManager.getCameraCharacteristics(str3);
                            // areEqual tolerates a null characteristic, so cameras that do not
                            // report flash availability are skipped. The first camera with a flash
                            // wins; if there is none, or any camera call throws, the result is
                            // null.
                            if (KStatic.areEqual(cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE), Boolean.TRUE)) {
                                return new Pair(cameraManager, str3);
                            }
                        }
                    }
                } catch (Exception unused2) {
                }
                return null;
            case 7:
                ResultKt.throwOnFailure(obj);
                // Returns the target captured at construction; the argument given to invoke is
                // never consulted.
                return (ConfigResult) this.target;
            case 8:
                ResultKt.throwOnFailure(obj);
                // Reports whether MediaDrm supports the crypto scheme identified by the target
                // UUID, as a boxed Boolean.
                return MediaDrm.isCryptoSchemeSupported((UUID) this.target);
            case 9: {
                ResultKt.throwOnFailure(obj);
                DashboardFragment dashboardFragment = (DashboardFragment) this.target;
                View view = dashboardFragment.rootView;
                if (view != null) {
                    MaterialCardView materialCardView = (MaterialCardView) view.findViewById(R.id.cardAdPlaceholder);
                    if (materialCardView != null) {
                        // The promo card is shown only when the root view exists and contains
                        // cardAdPlaceholder.
                        dashboardFragment.showPromoCard(materialCardView);
                    }
                }
                return unit;
            }
            case 10: {
                ResultKt.throwOnFailure(obj);
                DeviceInfoHelper deviceInfoHelper2 = DeviceInfoHelperHolder.helper;
                return DeviceInfoHelper.readDeviceId((DeviceId) this.target);
            }
